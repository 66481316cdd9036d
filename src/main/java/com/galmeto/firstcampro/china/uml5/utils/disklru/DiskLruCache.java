package com.galmeto.firstcampro.china.uml5.utils.disklru;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Size-limited file cache in one folder. An entry has valueCount values, each kept in the file
 * "key.index"; an edit writes "key.index.tmp" files and commit puts them in place. When the files
 * grow past maxSize the least recently used entries are deleted. Use is recorded in the files'
 * modification times, so the order survives a restart.
 */
public final class DiskLruCache {

    private static final String TEMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    // entry sizes, least recently used first
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private long size;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in the folder (created when missing) and takes in the entries already there.
     * appVersion is accepted for callers that version their data; the files carry no version.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        cache.trimToSize();
        return cache;
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TEMP)) {
                // an edit that was never committed
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            String key = name.substring(0, dot);
            Long old = entries.get(key);
            entries.put(key, (old == null ? 0L : old) + file.length());
            size += file.length();
        }
    }

    /**
     * Reading an entry counts as a use; an entry that is missing or being written is left alone.
     */
    public synchronized void get(String key) throws IOException {
        if (editing.contains(key) || entries.get(key) == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            getCleanFile(key, i).setLastModified(now);
        }
    }

    /**
     * Null when the entry is already being edited.
     */
    public synchronized Editor edit(String key) throws IOException {
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new Editor(key);
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * Nothing closes the cache.
     */
    public synchronized boolean isClosed() {
        return false;
    }

    /**
     * Every change is already on disk; this only applies the size limit.
     */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private File getCleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File getDirtyFile(String key, int index) {
        return new File(directory, key + "." + index + TEMP);
    }

    private synchronized void completeEdit(String key, boolean success) throws IOException {
        editing.remove(key);
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                getDirtyFile(key, i).delete();
            }
            return;
        }
        long entrySize = 0;
        for (int i = 0; i < valueCount; i++) {
            File dirty = getDirtyFile(key, i);
            File clean = getCleanFile(key, i);
            if (dirty.exists()) {
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot write " + clean);
                }
            }
            entrySize += clean.length();
        }
        Long old = entries.put(key, entrySize);
        size += entrySize - (old == null ? 0L : old);
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            for (int i = 0; i < valueCount; i++) {
                getCleanFile(eldest.getKey(), i).delete();
            }
            size -= eldest.getValue();
            iterator.remove();
        }
    }

    /**
     * Writes the values of an entry; commit or abort ends the edit.
     */
    public final class Editor {
        private final String key;
        private final List<OutputStream> streams = new ArrayList<>();

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " out of 0.." + (valueCount - 1));
            }
            OutputStream stream = new FileOutputStream(getDirtyFile(key, index));
            streams.add(stream);
            return stream;
        }

        public void commit() throws IOException {
            closeStreams();
            completeEdit(key, true);
        }

        public void abort() throws IOException {
            closeStreams();
            completeEdit(key, false);
        }

        private void closeStreams() throws IOException {
            for (OutputStream stream : streams) {
                stream.close();
            }
            streams.clear();
        }
    }
}
