package effect.graph;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;

import v8.n2_2;

import app.di.bk2;
import app.di.bz1;
import app.di.c00;
import app.di.c51;
import app.di.cl2;
import app.di.cm1;
import app.di.ek1;
import app.di.i10;
import app.di.lz0;
import app.di.nb0;
import app.di.nf0;
import app.di.o81;
import app.di.om0;
import app.di.ql1;
import app.di.rk0;
import app.di.rl2;
import app.di.sl2;
import app.di.sz0;
import app.di.th1;
import app.di.wz0;
import app.di.xp0;
import app.di.zl1;

/**
 * One class serving several interfaces; kind chooses what a_6 does with payload. The no-argument
 * constructor gives kind 0 with an empty list, used for DrawableNode registration.
 */
public final class TaskAdapter implements om0, wz0, bz1, th1, o81 {
    public final int kind;
    public Object payload;

    public TaskAdapter(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a_6(final Object o) {
        try {
            // Only kinds 1, 4, 5 and 6 act. Any other kind, including 0 and 7, just casts the
            // argument to sl2, throwing ClassCastException on mismatch.
            switch (this.kind) {
                case 1: {
                    ((rk0)o).C((Context)this.payload);
                    break;
                }
                case 4: {
                    final i10 target = (i10)o;
                    target.l1((n2_2)this.payload);
                    break;
                }
                case 5: {
                    final ql1 pair = (ql1)this.payload;
                    final cm1 consumer = (cm1)o;
                    final Object first = pair.a;
                    String second = pair.b;
                    consumer.a((zl1)first, second);
                    break;
                }
                case 6: {
                    final nb0 target = (nb0)o;
                    int ignored = bk2.V;
                    final cl2 source = (cl2)this.payload;
                    target.u(source.l, source.e);
                    break;
                }
                default: {
                    final sl2 target = (sl2)o;
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked ones included, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void c(final Object o) {
        ((nf0)o).b();
    }

    /**
     * Under the lock on source.b, states other than 1 and 2 give an ez1 result. Once c is set,
     * later calls return the same source.a. Otherwise the first call sets h to 2, stores state and
     * starts the work.
     */
    @Override
    public final ListenableFuture e(c00 state) {
        final lz0 source = (lz0)this.payload;
        synchronized (source.b) {
            final int h = source.h;
            ListenableFuture result;
            if (h != 1 && h != 2) {
                final sz0 error = new sz0(2);
                result = Futures.immediateFailedFuture(error);
            }
            else if (source.c) {
                result = source.a;
            }
            else {
                source.h = 2;
                source.c = true;
                source.e = state;
                source.f.n();
                source.a.addListener(new xp0(source, 1), MoreExecutors.directExecutor());
                result = source.a;
            }
            return result;
        }
    }

    @Override
    public final void g(final Throwable t) {
        final n2_2 error = ((c51)this.payload).a.c().a(t);
        ((c51)this.payload).d.a0(error);
        ek1.b(error.a, t, "DelayedBannerAd.onFailure");
    }

    public TaskAdapter(final rl2 payload) {
        this.kind = 7;
        this.payload = payload;
    }

    public TaskAdapter() {
        this.kind = 0;
        this.payload = new ArrayList<>();
    }

    // 重新抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
