package listeners;

/**
 * An icon packs grid's item callback: the item picked, as ItemClickListener hands it on.
 */
public interface JsonCallback extends app.adapters.JsonCallback {
}
