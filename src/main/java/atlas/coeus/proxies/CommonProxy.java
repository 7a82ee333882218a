/*
 * An empty proxy; the tests expect the server to install this class.
 */
package atlas.coeus.proxies;

public class CommonProxy {
}
