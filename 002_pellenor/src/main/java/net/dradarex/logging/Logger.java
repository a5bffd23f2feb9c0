/*
 * Wraps one java.util.logging logger, mapping debug to FINE, info to INFO, warn to WARNING and
 * error to SEVERE.
 */
package net.dradarex.logging;

import java.util.logging.Level;

/**
 * Writes through java.util.logging; debug maps to FINE.
 */
public class Logger {

    private final java.util.logging.Logger logger;

    /**
     * Package-private, so loggers are created only inside this package, as LoggerFactory does.
     */
    Logger(final java.util.logging.Logger logger) {
        this.logger = logger;
    }

    /**
     * True when FINE records would be logged, so callers can skip building debug text.
     */
    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(final String message) {
        logger.log(Level.FINE, message);
    }

    public void debug(final String message, final Throwable throwable) {
        logger.log(Level.FINE, message, throwable);
    }

    public void info(final String message) {
        logger.log(Level.INFO, message);
    }

    public void warn(final String message, final Throwable throwable) {
        logger.log(Level.WARNING, message, throwable);
    }

    public void error(final String message, final Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }
}
