package ralvotro;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.ResourcesScanner;
import org.reflections.scanners.Scanner;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;
import org.reflections.util.FilterBuilder;

public class JavaClassScanner {

  /**
   * Returns every class found under packagePrefix, scanning the URLs of the context, static and
   * system classloaders plus java.class.path.
   */
  public static Set<Class<?>> getClassesUnderPackage(String packagePrefix) {
    // collect classloaders that know about the caller's classpath
    List<ClassLoader> classLoaders = new LinkedList<>();
    classLoaders.add(ClasspathHelper.contextClassLoader());
    classLoaders.add(ClasspathHelper.staticClassLoader());
    classLoaders.add(ClassLoader.getSystemClassLoader());

    // extract the urls for all elements in those classloaders, plus 'java.class.path'
    Collection<URL> urls = new ArrayList<>();
    urls.addAll(ClasspathHelper.forClassLoader(classLoaders.toArray(new ClassLoader[0])));
    urls.addAll(ClasspathHelper.forJavaClassPath());

    // configure the Reflections class scanner to scan those classpath elements
    ConfigurationBuilder config = new ConfigurationBuilder()
        .setScanners(new Scanner[]{new SubTypesScanner(false), new ResourcesScanner()})
        .setUrls(urls)
        .filterInputsBy(new FilterBuilder().include(FilterBuilder.prefix(packagePrefix)));
    
    // Scanning of all configured URLs happens here, in the constructor.
    Reflections reflections = new Reflections(config);

    // SubTypesScanner(false) keeps Object as a recorded supertype, so this yields every scanned
    // class rather than an empty set.
    return reflections.getSubTypesOf(Object.class);
  }

  
  public static void main(String[] args) {
    // java.lang lies in the runtime image on Java 9+, off the scanned class path: take a prefix
    getClassesUnderPackage(args.length > 0 ? args[0] : "java.lang").forEach(System.out::println);
  }
}
