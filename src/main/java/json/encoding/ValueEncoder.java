/*
 * Writes a single String or Boolean through the g_2 context passed as target, calling its b or c
 * method, so the value appears with no field name.
 */
package json.encoding;

import java.io.IOException;

import k7.f_2;
import k7.g_2;

public final class ValueEncoder implements f_2 {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    // kind 0 encodes strings, any other kind encodes booleans
    @Override
    public final void a(Object object, Object target) throws IOException {
        int kind = this.kind;
        g_2 context = (g_2) target;
        switch (kind) {
            case 0: {
                // An object of the wrong type throws ClassCastException.
                String text = (String) object;
                context.b(text);
                return;
            }
            default: {
                // A null Boolean throws NullPointerException when it is unboxed.
                boolean flag = ((Boolean) object).booleanValue();
                context.c(flag);
                return;
            }
        }
    }
}
