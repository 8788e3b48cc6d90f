package app.base.stub;

import e.a.f_2;

import j.b_2;

public final class NullDispatcher extends b_2 {

    /**
     * The context argument is accepted and dropped; nothing is stored.
     */
    public NullDispatcher(f_2 context) {
    }

}
