/*
 * A window-visibility listener that passes each new visibility value, such as View.VISIBLE or
 * View.GONE, together with its saved coroutine ProducerScope to Vo.a.
 */
package ads.bridge;

import android.view.ViewTreeObserver;

import com.inmobi.media.Vo;

import kotlinx.coroutines.channels.ProducerScope;

/** 把窗口可见性变化转发到协程的 ProducerScope */
public final class VisibilityForwarder implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final ProducerScope scope;

    public VisibilityForwarder(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override public final void onWindowVisibilityChanged(int i) {
        Vo.a(this.scope, i);
    }
}
