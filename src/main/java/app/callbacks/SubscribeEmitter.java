package app.callbacks;

import java.util.concurrent.atomic.AtomicReference;

import mf.j;

import results.Results;

/**
 * Bridges the emitter to a coroutine built from the session and request.
 */
public final /* synthetic */ class SubscribeEmitter implements Results.ResultItem, mf.l_2 {
    public final /* synthetic */ Object session;

    public final /* synthetic */ Object request;

    public final /* synthetic */ Object handler;

    public /* synthetic */ SubscribeEmitter(Object session, Object request, Object handler) {
        this.session = session;
        this.request = request;
        this.handler = handler;
    }

    @Override // mf.l_2
    public final void a(j emitter) {
        zg.y_2 session = (zg.y_2) this.session;
        ig.f_2 request = (ig.f_2) this.request;
        pg.p_2 handler = (pg.p_2) this.handler;
        ig.f_2 context = zg.u_2.c(session, request);
        zg.a_2 coroutine = new hh.d_2<>(context, emitter);
        hh.b_2 cancellable = new hh.b_2(coroutine);
        AtomicReference reference = (wf.a_2.a_3) emitter;
        qf.a_2 disposable = new qf.a_2(cancellable);
        // swap in the new disposable, disposing whatever was set before
        while (true) {
            nf.b_2 current = (nf.b_2) reference.get();
            // If the emitter is already disposed, the new disposable is disposed at once instead
            // of being stored.
            if (current == qf.b_2.DISPOSED) {
                disposable.c();
                break;
            }
            // A failed compareAndSet means the slot changed meanwhile, so the loop re-reads and
            // retries.
            if (!reference.compareAndSet(current, disposable)) {
                continue;
            }
            if (current != null) {
                current.c();
            }
            break;
        }
        // The coroutine starts only after its disposable is registered, so disposing the emitter
        // reaches it.
        coroutine.k0(1, coroutine, handler);
    }
}
