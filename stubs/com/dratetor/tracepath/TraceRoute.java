/* Stand-in for the maker's trace-route library (com.dratetor.tracepath.TraceRoute): the listener that gets the hops. */
package com.dratetor.tracepath;

import java.util.List;

import bjm.traceroute.TraceInfo;

public class TraceRoute {
    public interface TracepathListener {
        void end(List<TraceInfo> traceInfos);
    }
}
