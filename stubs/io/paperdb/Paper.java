// Stand-in for Paper (not served): an object store of books of keys. Each book is a folder under
// the app's files folder, each key a file that holds its value serialized by Kryo.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static File root;

    public static void init(Context context) {
        root = new File(context.getFilesDir(), "io.paperdb");
    }

    public static Book book() {
        return book("io.paperdb");
    }

    public static Book book(String name) {
        return new Book(new File(root, name));
    }
}
