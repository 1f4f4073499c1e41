package sdk.proxy.protocol;

/**
 * Storage sizes in MiB.
 */
public interface DiskToolProtocol {
    int totalSpace(boolean external);

    int availableSpace(boolean external);

    int busySpace(boolean external);
}
