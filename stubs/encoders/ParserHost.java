// Stand-in for the analytics SDK's JSON parser host; it has no members.
package encoders;

public final class ParserHost {
}
