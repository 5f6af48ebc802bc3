/*
 * Three places a data package can be, each with the numeric code returned by getValue.
 */
package lsu.dataStructure;

public enum DataPackageLocationEnum {
    DATABASE_SERVER(1),
    COMPUTING_SERVER(2),
    ADMIN_CLIENT(3);

    private long value;

    private DataPackageLocationEnum(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
