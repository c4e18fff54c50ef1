package app.device;

public final class ScanStats {

    public final Integer count;

    public final Boolean found;

    public final Boolean complete;

    public ScanStats(Integer num, Boolean bool, Boolean bool2) {
        this.count = num;
        this.found = bool;
        this.complete = bool2;
    }
}
