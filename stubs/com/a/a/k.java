// Stand-in for the HTTP request library's network response: the status code of an answer.
package com.a.a;

public class k {
    public final int a;

    public k(int statusCode) {
        a = statusCode;
    }
}
