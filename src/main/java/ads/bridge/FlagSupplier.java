/*
 * A deferred supplier that runs one of four boolean checks on a stored Uc and boxes the result,
 * because the Supplier interface returns Object.
 */
package ads.bridge;

import com.inmobi.media.Gc;
import com.inmobi.media.R5;
import com.inmobi.media.Uc;
import com.inmobi.media.c3_2;
import com.inmobi.media.sj;

/** 按 mode 计算 Uc 的布尔结果 */
public final class FlagSupplier implements functions.Supplier {
    public final int mode;
    public final Uc target;

    public FlagSupplier(Uc uc, int i) {
        this.mode = i;
        this.target = uc;
    }

    @Override public final Object invoke() {
        boolean result;
        switch (this.mode) {
            case 0:  result = Gc.a(this.target); break;
            case 1:  result = R5.a(this.target); break;
            case 2:  result = c3_2.a(this.target); break;
            // Mode 3 and every value outside 0 to 2 use sj.a.
            default: result = sj.a(this.target); break;
        }
        // Boolean.valueOf returns the shared TRUE or FALSE instance and allocates nothing.
        return Boolean.valueOf(result);
    }
}
