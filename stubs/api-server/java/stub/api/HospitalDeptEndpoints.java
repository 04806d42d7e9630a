package stub.api;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, examplecloud-doctor myDoctorInfo: the doctor's hospital, department,
 * professional direction and title, each submitted with its proof images and read back as the
 * doctor's information; a title needs its level (1-4).
 */
public class HospitalDeptEndpoints implements ApiServer.Endpoints {
    static final String P = "/examplecloud/examplecloud-doctor/myDoctorInfo/";

    @Override
    public void register(ApiServer server) {
        read(server, "hospital", "hospitalId", "hospitalName", "hospitalUrls");
        read(server, "department", "departmentName", "departmentImages");
        read(server, "professionalDirection", "firstDepartmentId", "secondDepartmentId", "departmentImages");
        read(server, "professionalName", "professionalName", "level", "professionalUrls");
        submit(server, "submitHospital", "hospitalUrls", "hospitalId", "hospitalName");
        submit(server, "submitDepartment", "departmentImages", "departmentName");
        submit(server, "submitProfessionalDirection", "departmentImages", "firstDepartmentId", "secondDepartmentId");
        submit(server, "submitProfessionalName", "professionalUrls", "professionalName", "level");
    }

    private static void read(ApiServer server, String path, String... keys) {
        server.on("GET", P + path, req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            Map<String, Object> info = new LinkedHashMap<>();
            for (String k : keys) info.put(k, user.get(k));
            return info;
        });
    }

    /** The named fields are needed, and at least one proof image. */
    private static void submit(ApiServer server, String path, String images, String... keys) {
        server.on("POST", P + path, req -> {
            Map<String, Object> user = AuthEndpoints.currentUser(req);
            List<String> urls = new ArrayList<>();
            if (req.body.has(images)) for (JsonElement e : req.body.getAsJsonArray(images)) urls.add(e.getAsString());
            if (urls.isEmpty()) throw new ApiServer.Fail("400", "请上传证明材料");
            synchronized (user) {
                for (String k : keys) user.put(k, req.need(k));
                user.put(images, urls);
            }
            return true;
        });
    }
}
