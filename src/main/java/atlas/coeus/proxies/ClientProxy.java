/*
 * An empty CommonProxy subclass that adds nothing to it.
 */
package atlas.coeus.proxies;

public class ClientProxy extends CommonProxy {
}
