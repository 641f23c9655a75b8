/*
 * An immutable record of a library's name, architecture and build id. It is copied from a Builder
 * whose public fields may be set in any order, and fields left unset stay null.
 */
package reports;

public final class LibraryInfo {

    public final String libraryName;
    public final String arch;
    public final String buildId;

    private LibraryInfo(Builder builder) {
        libraryName = builder.libraryName;
        arch = builder.arch;
        buildId = builder.buildId;
    }

    public static final class Builder {

        public String libraryName;
        public String arch;
        public String buildId;

        public LibraryInfo build() {
            return new LibraryInfo(this);
        }
    }
}
