/*
 * Process-wide singleton, created on the first call to a() through the nested holder class, that
 * owns a Context and the objects built from it. a(Context) wires them together, and until it runs
 * every getter returns null. All access is synchronized on the instance.
 */
package com.vivo.push.restructure;

import android.content.Context;

import com.vivo.push.k;
import com.vivo.push.restructure.a.a.d_2;
import com.vivo.push.restructure.b.b_2;
import com.vivo.push.restructure.b.f_2;
import com.vivo.push.util.z;

public final class a_2 {

    private Context a;

    private com.vivo.push.restructure.c.a_2 b;

    private d_2 c;

    private com.vivo.push.restructure.b.a_2 d;

    private b_2 e;

    private com.vivo.push.c.a_2 f;

    private k g;

    private static final class a_3 {

        /**
         * Class initialization of the holder makes the JVM create exactly one instance, on first
         * use.
         */
        static a_2 a = new a_2();
    }

    public static a_2 a() {
        return a_2.a_3.a;
    }

    public synchronized Context b() {
        return this.a;
    }

    public synchronized com.vivo.push.restructure.c.a_2 c() {
        return this.b;
    }

    public synchronized d_2 d() {
        return this.c;
    }

    public synchronized com.vivo.push.restructure.b.a_2 e() {
        return this.d;
    }

    public synchronized b_2 f() {
        return this.e;
    }

    public synchronized com.vivo.push.c.a_2 g() {
        return this.f;
    }

    public synchronized k h() {
        return this.g;
    }

    private a_2() {
    }

    public synchronized void a(Context context) {
        if (context == null) {
            // A null context leaves all fields unchanged, while each non-null call rebuilds every
            // field.
            return;
        }

        if (context != null) {
            this.a = context;
        }

        z helper = new z(context);

        this.d = new com.vivo.push.restructure.b.d_2(helper);

        this.b = new com.vivo.push.restructure.c.b_2(this.d);

        this.c = new d_2();

        this.e = new f_2();

        this.f = new com.vivo.push.c.a_2(context);

        // Needs f and e already set, so it must come last.
        this.g = new com.vivo.push.z(this.f, e());
    }

}
