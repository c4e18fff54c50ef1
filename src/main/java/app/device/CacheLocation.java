package app.device;

public interface CacheLocation {

}
