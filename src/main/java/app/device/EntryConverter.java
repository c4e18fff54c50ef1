package app.device;

import java.util.ArrayList;

import util.PairFactory;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class EntryConverter {

    public static final ArrayList toPairs(ListHolder listHolder) {
        Iterable<RawEntry> iterable = listHolder.entries;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RawEntry rawEntry : iterable) {
            Pair<String, ? extends Object>[] pairs = new Pair[4];
            pairs[0] = PairFactory.of(DefaultMarkerE2.INSTANCE.get(), rawEntry.name);
            pairs[1] = PairFactory.of(ProbeS.INSTANCE.get(), rawEntry.counts.keys);
            pairs[2] = PairFactory.of(ProbeT0.INSTANCE.get(), rawEntry.counts.values);
            LongHolder longHolder = rawEntry.timing;
            pairs[3] = longHolder != null ? PairFactory.of(DefaultMarkerO3.INSTANCE.get(), longHolder.timestamp) : null;
            arrayList.add(kotlin.collections.MapsKt.toMap(CollectionsKt.listOfNotNull(pairs)));
        }
        return arrayList;
    }
}
