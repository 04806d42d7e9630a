package unnamed;

/** The provider's interface under the name the app's files import: see the common one. */
public interface ChatManagerService extends com.galtarel.common.service.ChatManagerService {
}
