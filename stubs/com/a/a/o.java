// Stand-in for the HTTP request library's response listeners, under the short names the app calls.
package com.a.a;

public final class o {
    /** Receives the answer of a request. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Receives the failure of a request. */
    public interface a_2 {
        void a(t error);
    }
}
