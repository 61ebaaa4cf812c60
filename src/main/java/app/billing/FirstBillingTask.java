/*
 * Adds nothing to FileUtils; it behaves exactly as its superclass does.
 */
package app.billing;

import storage.FileUtils;

public final class FirstBillingTask extends FileUtils {
}
