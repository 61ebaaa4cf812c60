// Stand-in for Firestore's Query, part of the local document store (see FirebaseFirestore):
// whereEqualTo, orderBy, startAfter and limit run for real over the stored documents. As in
// Firestore, ordering by a field leaves out the documents that lack it, and ties (and a query with
// no order) go by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private DocumentSnapshot after;
    private long limit = Long.MAX_VALUE;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(path);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        query.after = after;
        query.limit = limit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, value});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[]{field, direction});
        return query;
    }

    /**
     * An orderBy after this call is still taken here, where Firestore rejects orderBy once
     * startAfter is set.
     */
    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.after = snapshot;
        return query;
    }

    /**
     * Any limit is kept here, and zero or less gives an empty page, where Firestore throws on a
     * limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            List<QueryDocumentSnapshot> found = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : FirebaseFirestore.read(path).entrySet()) {
                if (matches(entry.getValue())) {
                    found.add(new QueryDocumentSnapshot(new DocumentReference(path, entry.getKey()), entry.getValue()));
                }
            }
            found.sort(this::compare);
            List<QueryDocumentSnapshot> page = new ArrayList<>();
            for (QueryDocumentSnapshot document : found) {
                if (page.size() < limit && (after == null || compare(document, after) > 0)) {
                    page.add(document);
                }
            }
            return new QuerySnapshot(page);
        });
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            if (!data.containsKey((String) filter[0]) || compareValues(data.get((String) filter[0]), filter[1]) != 0) {
                return false;
            }
        }
        for (Object[] order : orders) {
            if (!data.containsKey((String) order[0])) {
                return false;
            }
        }
        return true;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (Object[] order : orders) {
            int result = compareValues(a.get((String) order[0]), b.get((String) order[0]));
            if (result != 0) {
                return order[1] == Direction.DESCENDING ? -result : result;
            }
        }
        return a.getId().compareTo(b.getId());
    }

    /** Firestore's value order: null, booleans, numbers, strings, then anything else. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        // Past strings there is no order: unequal values give 1 either way round, where Firestore
        // orders timestamps, lists, maps and the rest by type.
        return Objects.equals(a, b) ? 0 : 1;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }
}
