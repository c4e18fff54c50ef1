package app.device;

public interface MarkerInterfaceO4 {

}
