/*
 * Checks that the loader reads a named file from the JNDI_PROPS_URI directory and keeps the last
 * loaded set. When a file cannot be loaded, the kept set becomes null.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * JNDI_PROPS_URI is set by the surefire configuration to src/test/resources/jndi/.
 */
class JndiPropertiesTest {

    @Test
    void loadsPropertiesFromJndiPropsUriAndClearsThemOnFailure() {
        JndiProperties jndiProperties = JndiProperties.getJndiProperties();

        Properties properties = jndiProperties.loadProperties("test.properties");
        assertEquals("ldap://localhost:389", properties.getProperty("java.naming.provider.url"));
        // The kept set is the very object that was returned, not a copy.
        assertSame(properties, jndiProperties.getProperties());

        assertNull(jndiProperties.loadProperties("missing.properties"));
        // The failed load also discards the set that loaded successfully before it.
        assertNull(jndiProperties.getProperties());
    }
}
