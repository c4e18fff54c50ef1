package app.device;

import java.util.List;

public final class ListHolder {

    public final List entries;

    public ListHolder(List list) {
        this.entries = list;
    }
}
