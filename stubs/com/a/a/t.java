// Stand-in for the HTTP request library's error: the response whose status failed the request, or
// null where no answer came.
package com.a.a;

public class t extends Exception {
    public final k a;

    public t(k response, Throwable cause) {
        super(cause);
        a = response;
    }
}
