package app.device;

public final class RawEntry {

    public final String name;

    public final ListPair counts;

    public final LongHolder timing;

    public RawEntry(String str, ListPair listPair, LongHolder longHolder) {
        this.name = str;
        this.counts = listPair;
        this.timing = longHolder;
    }
}
