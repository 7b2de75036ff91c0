/*
 * A Runnable that calls one of four qa_2 static methods on its stored target; modes 0, 1 and 2
 * select a, b and c, and any other mode selects e.
 */
package ads.bridge;

import com.inmobi.media.qa_2;

/** 按 mode 调用 qa_2 的对应方法 */
public final class QaRunner implements Runnable {
    public final int mode;
    public final qa_2 target;

    public QaRunner(qa_2 target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0:  qa_2.a(this.target); break;
            case 1:  qa_2.b(this.target); break;
            case 2:  qa_2.c(this.target); break;
            default: qa_2.e(this.target); break;
        }
    }
}
