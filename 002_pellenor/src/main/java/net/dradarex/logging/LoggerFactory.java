package net.dradarex.logging;

public class LoggerFactory {

    /**
     * The logger is named after the class, e.g. "net.pellenor.io.JndiProperties".
     */
    public static Logger getLogger(final Class<?> clazz) {
        return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
    }
}
