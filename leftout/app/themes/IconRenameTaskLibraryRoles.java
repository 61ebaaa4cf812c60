package app.themes;

import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.interfaces.Callback;

import app.billing.PurchaseCallback;
import app.billing.PurchaseRequest;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All five fields are untyped, and each mode casts them differently. Mode 0 takes an activity and
 * four icon paths; mode 1 takes the purchase arguments in cast order; the default takes a JSON
 * map, an icon name, a directory, a counter and an executor. Arguments in the wrong order fail
 * with ClassCastException inside run.
 */
/**
 * Left out of the build: IconRenameTask's mode 1, a RevenueCat canMakePayments lambda (billing SDK
 * internals), merged into the class. No code of the app constructs it.
 */
final class IconRenameTaskLibraryRoles {
    Object arg1, arg2, arg3, arg4, arg5;

    void run(int mode) {
        switch (mode) {
            case 1:
                PurchasesOrchestrator$Companion$canMakePayments$2$1.a((AtomicBoolean) arg1,(PurchaseCallback) arg2,
                        (Callback<Boolean>) arg3,
                        (PurchaseRequest) arg4,
                        (List) arg5);
                return;
        }
    }
}
