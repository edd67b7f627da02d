// Stand-in for protobuf-lite (not served as used here): GeneratedMessageLite.Builder, as the
// network metrics use it. instance is the message being built; copyOnWrite() gives the builder
// its own copy once a build has handed the message out.
package com.google.protobuf;

public final class GeneratedMessageLite {
    private GeneratedMessageLite() {
    }

    public abstract static class Builder {
        public Object instance;
        private boolean isBuilt;

        protected Builder(Object instance) {
            this.instance = instance;
        }

        public final void copyOnWrite() {
            if (isBuilt) {
                instance = copyInstance(instance);
                isBuilt = false;
            }
        }

        public final Object build() {
            isBuilt = true;
            return instance;
        }

        protected abstract Object copyInstance(Object instance);
    }
}
