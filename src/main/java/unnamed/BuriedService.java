package unnamed;

/** The provider's interface under the name the app's files import: see the common one. */
public interface BuriedService extends com.galtarel.common.service.BuriedService {
}
