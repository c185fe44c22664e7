// Stand-in helper shared by the OCR stand-ins: runs the `tesseract` command on a Bitmap and parses its TSV output.
package com.gartevia.stubs.ocr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tesseract {

    /** TSV levels. */
    public static final int PAGE = 1, BLOCK = 2, PARAGRAPH = 3, LINE = 4, WORD = 5;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tesseract");
        thread.setDaemon(true);
        return thread;
    });

    private static List<String> installed;

    private Tesseract() {
    }

    /** One element of the page layout: page, block, paragraph, line or word. */
    public static final class Node {
        public final int level;
        public final Rect box;
        /** Words: tesseract's confidence (0 to 100); other levels: -1. */
        public final float conf;
        /** Words only. */
        public final String word;
        public final List<Node> children = new ArrayList<>();

        Node(int level, Rect box, float conf, String word) {
            this.level = level;
            this.box = box;
            this.conf = conf;
            this.word = word;
        }

        /** Words are joined by spaces, lines and paragraphs by newlines, blocks by an empty line. */
        public String text() {
            if (level == WORD) {
                return word;
            }
            StringBuilder text = new StringBuilder();
            for (Node child : children) {
                if (text.length() > 0) {
                    text.append(level == LINE ? " " : level == PAGE ? "\n\n" : "\n");
                }
                text.append(child.text());
            }
            return text.toString();
        }

        /** The nodes of the given level inside this one, in reading order. */
        public List<Node> find(int level) {
            List<Node> found = new ArrayList<>();
            if (this.level == level) {
                found.add(this);
            } else {
                for (Node child : children) {
                    found.addAll(child.find(level));
                }
            }
            return found;
        }

        /** Mean confidence of the words inside, 0 when there are none. */
        public float confidence() {
            List<Node> words = find(WORD);
            float sum = 0;
            for (Node w : words) {
                sum += w.conf;
            }
            return words.isEmpty() ? 0 : sum / words.size();
        }

        public Point[] cornerPoints() {
            return new Point[]{new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
        }
    }

    /** The command on the PATH, or null. */
    private static File binary() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, "tesseract");
            if (file.canExecute()) {
                return file;
            }
        }
        return null;
    }

    public static boolean isAvailable() {
        return binary() != null;
    }

    private static synchronized List<String> installedList() {
        if (installed == null) {
            installed = new ArrayList<>();
            File bin = binary();
            if (bin != null) {
                try {
                    Process process = new ProcessBuilder(bin.getPath(), "--list-langs").redirectErrorStream(true).start();
                    for (String line : readLines(process.getInputStream())) {
                        if (!line.isEmpty() && !line.contains(" ")) {
                            installed.add(line.trim());
                        }
                    }
                    process.waitFor();
                } catch (IOException | InterruptedException e) {
                    installed.clear();
                }
            }
        }
        return installed;
    }

    /** The given languages that the system's tessdata holds, joined with '+'; "eng" when none is there. */
    public static String installed(String... languages) {
        StringBuilder joined = new StringBuilder();
        for (String language : languages) {
            if (installedList().contains(language)) {
                joined.append(joined.length() > 0 ? "+" : "").append(language);
            }
        }
        return joined.length() > 0 ? joined.toString() : "eng";
    }

    /** All languages of the system's tessdata except the orientation data. */
    public static String allInstalled() {
        List<String> languages = new ArrayList<>(installedList());
        languages.remove("osd");
        return installed(languages.toArray(new String[0]));
    }

    /**
     * Runs tesseract on the bitmap and returns the page node.
     *
     * @param tessdataDir folder holding the traineddata files, or null for the system's
     * @param pageSegMode tesseract's --psm, or -1 for its default
     */
    public static Node recognize(Bitmap bitmap, String languages, String tessdataDir, int pageSegMode,
                                 Map<String, String> variables) throws IOException {
        File bin = binary();
        if (bin == null) {
            throw new IOException("tesseract not found");
        }
        File png = File.createTempFile("ocr", ".png");
        File tsv = new File(png.getPath() + ".tsv");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> command = new ArrayList<>();
            Collections.addAll(command, bin.getPath(), png.getPath(), png.getPath());
            if (tessdataDir != null) {
                Collections.addAll(command, "--tessdata-dir", tessdataDir);
            }
            Collections.addAll(command, "-l", languages);
            if (pageSegMode >= 0) {
                Collections.addAll(command, "--psm", String.valueOf(pageSegMode));
            }
            if (variables != null) {
                for (Map.Entry<String, String> variable : variables.entrySet()) {
                    Collections.addAll(command, "-c", variable.getKey() + "=" + variable.getValue());
                }
            }
            // The setting rather than the "tsv" config file, which an app's own tessdata folder lacks.
            Collections.addAll(command, "-c", "tessedit_create_tsv=1");
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            List<String> log = readLines(process.getInputStream());
            int exit;
            try {
                exit = process.waitFor();
            } catch (InterruptedException e) {
                process.destroy();
                throw new IOException("tesseract interrupted", e);
            }
            if (exit != 0 || !tsv.exists()) {
                throw new IOException("tesseract failed (" + exit + "): " + String.join("\n", log));
            }
            return parse(readLines(new FileInputStream(tsv)));
        } finally {
            png.delete();
            tsv.delete();
        }
    }

    /** Runs the OCR job on the OCR thread; the task's listeners are called as the Tasks API calls them. */
    public static <T> Task<T> inBackground(Callable<T> job) {
        return Tasks.call(EXECUTOR, job);
    }

    /** Columns: level page_num block_num par_num line_num word_num left top width height conf text. */
    static Node parse(List<String> rows) {
        Node page = new Node(PAGE, new Rect(), -1, null);
        Node block = null, paragraph = null, line = null;
        for (String row : rows) {
            String[] c = row.split("\t", 12);
            if (c.length < 11 || !c[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(c[0]);
            int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
            Rect box = new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9]));
            String text = c.length > 11 ? c[11].trim() : "";
            if (level == PAGE) {
                page.box.set(box);
            } else if (level == BLOCK) {
                block = add(page, new Node(BLOCK, box, -1, null));
            } else if (level == PARAGRAPH && block != null) {
                paragraph = add(block, new Node(PARAGRAPH, box, -1, null));
            } else if (level == LINE && paragraph != null) {
                line = add(paragraph, new Node(LINE, box, -1, null));
            } else if (level == WORD && line != null && !text.isEmpty()) {
                line.children.add(new Node(WORD, box, Float.parseFloat(c[10]), text));
            }
        }
        prune(page);
        return page;
    }

    private static Node add(Node parent, Node child) {
        parent.children.add(child);
        return child;
    }

    /** Drops the blocks, paragraphs and lines that hold no word. */
    private static void prune(Node node) {
        for (int i = node.children.size() - 1; i >= 0; i--) {
            Node child = node.children.get(i);
            prune(child);
            if (child.level != WORD && child.children.isEmpty()) {
                node.children.remove(i);
            }
        }
    }

    private static List<String> readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }
}
