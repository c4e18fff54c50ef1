package app.device;

import java.util.List;

public final class ListPair {

    public final List keys;

    public final List values;

    public ListPair(List list, List list2) {
        this.keys = list;
        this.values = list2;
    }
}
