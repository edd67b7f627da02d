// Stand-in for an unidentified library's trace context type, held by trace.holder.TraceHolder;
// nothing reads a member of it.
package tracing;

public final class TraceContext {
}
