// Stand-in for Paper (not served): one book of the object store.
package io.paperdb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Book {
    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    private static Kryo kryo() {
        Kryo kryo = new Kryo();
        kryo.setRegistrationRequired(false);
        kryo.setReferences(true);
        kryo.setClassLoader(Book.class.getClassLoader());
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        return kryo;
    }

    private File file(String key) {
        return new File(folder, key + ".pt");
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = file(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return (T) kryo().readClassAndObject(input);
        } catch (IOException e) {
            // Read and write failures throw a plain RuntimeException here, where the library
            // throws its own PaperDbException.
            throw new RuntimeException("Paper: cannot read " + file, e);
        }
    }

    public synchronized <T> Book write(String key, T value) {
        folder.mkdirs();
        File temp = new File(folder, key + ".tmp");
        try (Output output = new Output(new FileOutputStream(temp))) {
            kryo().writeClassAndObject(output, value);
        } catch (IOException e) {
            throw new RuntimeException("Paper: cannot write " + temp, e);
        }
        temp.renameTo(file(key));
        return this;
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }
}
