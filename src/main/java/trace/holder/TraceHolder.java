/*
 * Pairs a trace context with its settings so both travel as one object. Both fields are final, and
 * neither is checked for null.
 */
package trace.holder;

import config.Settings;

import tracing.TraceContext;

public final class TraceHolder {

  public final TraceContext traceContext;

  public final Settings settings;

  public TraceHolder(TraceContext traceContext, Settings settings) {
    this.traceContext = traceContext;
    this.settings = settings;
  }

}
