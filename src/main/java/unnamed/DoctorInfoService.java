package unnamed;

/** The provider's interface under the name the app's files import: see the common one. */
public interface DoctorInfoService extends com.galtarel.common.service.DoctorInfoService {
}
