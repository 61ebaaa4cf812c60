package app.themes;

import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.interfaces.Callback;

import app.billing.PurchaseCallback;
import app.billing.PurchaseRequest;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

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
