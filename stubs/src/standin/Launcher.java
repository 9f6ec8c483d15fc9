// Stand-in for the mod launcher: the system class loader, defining the game's and the mod's classes
// itself and passing their bytes through Mixin's transformer; other classes go to the parent.
package standin;

import java.io.IOException;
import java.io.InputStream;

public class Launcher extends ClassLoader {
    public Launcher(ClassLoader parent) { super(parent); }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.") && !name.startsWith("com.telrivio.")) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                byte[] bytes = Service.transform(name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
