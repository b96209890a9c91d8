/*
 * Message with a single repeated length-delimited field, number 1, stored as a LazyList of raw
 * byte chunks; every other field read is kept as bytes in unknownFields. PARSER builds messages
 * through the reading constructor, and getSerializedSize and writeTo agree on the same wire
 * layout. Builder gathers items from messages or streams, and buildPartial hands a frozen list to
 * a new message. The size and initialized caches assume items is not replaced after first use.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage extends ProtoMessageBase implements MessageAccessor {
    /**
     * Each parse reads a whole message from input; the extension registry is not used.
     */
    public static final MessageParser PARSER = new MessageParser() {
        @Override
        public final Object parsePartialFrom(CodedReader input, ExtensionLookup registry) {
            return new ProtoMessage(input);
        }
    };
    public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    /**
     * -1 means unknown; isInitialized only ever stores 1, so every instance reports initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize stores its result.
     */
    public int memoizedSize = -1;
    public final LazyValue unknownFields;
    public LazyList items;

    static {
        // Needed because the no-argument constructor leaves items unassigned.
        DEFAULT_INSTANCE.items = LazyStringList.EMPTY;
    }

    /**
     * Reads tags until 0 or until skipField declines one, gathering field-1 chunks into items and
     * copying other fields into unknownOutput.
     */
    public ProtoMessage(CodedReader input) {
        try {
            this.items = LazyStringList.EMPTY;
            LazyValue.Output unknownOutput = new LazyValue.Output();
            CodedWriter output = CodedWriter.newInstance(unknownOutput, 1);
            int done = 0;
            int isMutable = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (MessageParseException) null;
                        }
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
                            if (tag == 10) {
                                ByteChunk item = input.readBytes();
                                // The first chunk replaces the shared EMPTY list with a new one;
                                // isMutable marks that it must be frozen at the end.
                                if (isMutable != 1) {
                                    this.items = new LazyStringList();
                                    isMutable = 1;
                                }
                                this.items.addRaw(item); // Add the item to the list
                                continue;
                            }
                            if (input.skipField(tag, output)) {
                                continue;
                            }
                        }
                        // Reached on tag 0, which marks the end of input, or when skipField
                        // returns false.
                        done = 1;
                    } catch (MessageParseException ex) {
                        // The partial message travels on the exception so Builder.parseAndMerge
                        // can keep it; IOExceptions are wrapped the same way.
                        ex.unfinishedMessage = this;
                        throw ex;
                    } catch (IOException e) {
                        MessageParseException ex = new MessageParseException(e.getMessage());
                        ex.unfinishedMessage = this;
                        throw ex;
                    }
                } catch (Throwable e) {
                    // Freezing the list and capturing unknown fields before rethrowing leaves that
                    // partial message in the same shape as a complete one.
                    if (isMutable == 1) {
                        this.items = this.items.toImmutable(); // Make the list immutable
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // A flush failure is ignored; the finally still assigns unknownFields.
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownOutput.toValue();
                    }
                    throw e;
                }
            }
            if (isMutable == 1) {
                this.items = this.items.toImmutable(); // Make the list immutable
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                output.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownOutput.toValue();
            }
        } catch (Throwable undeclared) {
            // Lets MessageParseException leave a constructor that declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    public ProtoMessage(Builder builder) {
        super(0);
        // Only unknown fields come from the builder; buildPartial assigns items right after.
        this.unknownFields = builder.unknownFields;
    }

    public ProtoMessage() {
        this.unknownFields = LazyValue.EMPTY;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int index = 0;
        int dataSize = 0;
        LazyList list;
        while (true) {
            int count = this.items.size();
            list = this.items;
            if (index >= count) {
                break;
            }
            LazyValue item = list.getRaw(index);
            // Each item costs its length varint plus its bytes, and list.size() adds one byte per
            // item for tag 10. Items of 3 and 200 bytes give (1+3) + (2+200) + 2 = 208, and then
            // unknownFields.size() is added.
            int lengthSize = CodedWriter.computeVarintSize(item.size());
            dataSize += item.size() + lengthSize;
            index++;
        }
        int total = list.size() + dataSize;
        return this.memoizedSize = this.unknownFields.size() + total;
    }

    @Override
    public final MessageType.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageType.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Fills memoizedSize first. Each item is written as tag, length and bytes to match
        // getSerializedSize, and unknown fields follow after all items.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            LazyValue item = this.items.getRaw(i);
            output.writeTag(1, 2);
            output.writeVarint(item.size());
            output.writeBytes(item);
        }
        output.writeBytes(this.unknownFields);
    }

    /**
     * The builder owns items, and may add to it, only while bit 0 of bitField0 is set; otherwise
     * the list may be EMPTY or shared with a message.
     */
    public static final class Builder extends ProtoMessageBase.Builder implements MessageAccessor {
        public int bitField0;
        public LazyList items = LazyStringList.EMPTY;

        @Override
        public final MessageType build() {
            ProtoMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException();
            }
            return result;
        }

        @Override
        public final Object clone() {
            Builder builder = new Builder();
            // Going through buildPartial freezes any owned list, so the clone and this builder
            // share only a frozen list, and each copies it before adding.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final MessageBase.Builder internalMergeFrom(CodedReader input, ExtensionLookup extensionRegistry) throws MessageParseException {
            this.parseAndMerge(input, extensionRegistry);
            return this;
        }

        @Override
        public final ProtoMessageBase.Builder copyBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final ProtoMessageBase.Builder mergeFrom(ProtoMessageBase other) {
            mergeFrom((ProtoMessage) other);
            return this;
        }

        /**
         * Freezes an owned list and drops ownership, so a later merge copies rather than changing
         * the list the returned message holds.
         */
        public final ProtoMessage buildPartial() {
            ProtoMessage result = new ProtoMessage(this);
            if ((bitField0 & 1) == 1) {
                items = items.toImmutable();
                bitField0 &= ~1;
            }
            result.items = items;
            return result;
        }

        public final void mergeFrom(ProtoMessage other) {
            // Merging the default instance is a no-op, including its unknown fields.
            if (other == ProtoMessage.DEFAULT_INSTANCE) {
                return;
            }

            if (!other.items.isEmpty()) {
                // An empty builder adopts the other list as is, without owning it; a non-empty one
                // copies its own list once, takes ownership, then appends.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0 &= ~1;
                } else {
                    if ((bitField0 & 1) != 1) {
                        items = new LazyStringList(items);
                        bitField0 |= 1;
                    }
                    items.addAll(other.items);
                }
            }

            // Unknown fields accumulate in merge order, this builder's first.
            this.unknownFields = unknownFields.concat(other.unknownFields);
        }

        public final void parseAndMerge(CodedReader input, ExtensionLookup extensionRegistry) throws MessageParseException {
            ProtoMessage unfinished = null;
            ProtoMessage parsedMessage;
            try {
                try {
                    if (false) {
                        throw (MessageParseException) null;
                    }
                    parsedMessage = new ProtoMessage(input);
                } catch (MessageParseException ex) {
                    // Only a MessageParseException carries a partial message; any other throwable
                    // propagates with nothing merged.
                    unfinished = (ProtoMessage) ex.unfinishedMessage;
                    throw ex;
                }
            } catch (Throwable e) {
                // merge what was read before the failure
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw e;
            }
            mergeFrom(parsedMessage);
        }

        @Override
        public final MessageType.Builder mergeFrom(CodedReader input, ExtensionLookup extensionRegistry) throws MessageParseException {
            this.parseAndMerge(input, extensionRegistry);
            return this;
        }
    }
}
