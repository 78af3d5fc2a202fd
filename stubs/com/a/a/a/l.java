// Stand-in for the HTTP request library's string request: a method (the app sends 0, GET, alone), an
// address and the listeners that m hands the answer to.
package com.a.a.a;

import com.a.a.o;

public class l {
    final String url;
    final o.b_2<String> listener;
    final o.a_2 errorListener;

    public l(int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
