// Stand-in for protobuf-lite (not served as used here): GeneratedMessageLite.Builder under the
// shrunk name the network metrics use. C is the message being built; i() (copy-on-write) gives
// the builder its own copy once a build has handed the message out.
package com.google.protobuf;

public abstract class r_2 {
    public Object C;
    private boolean built;

    protected r_2(Object instance) {
        this.C = instance;
    }

    public final void i() {
        if (built) {
            C = copyInstance(C);
            built = false;
        }
    }

    public final Object build() {
        built = true;
        return C;
    }

    protected abstract Object copyInstance(Object instance);
}
