package stub.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API server stand-in, edocyun-doctor: the hospital and department directories that the doctor picks
 * from (search by a part of the name, pages from 1). The hospitals are each city's people's hospitals and
 * specialist hospitals; the departments are the standard clinical departments.
 */
public class HospitalEndpoints implements ApiServer.Endpoints {
    static final String[] CITIES = {"北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "武汉市", "成都市", "西安市", "天津市"};
    static final String[] KINDS = {"第一人民医院", "第二人民医院", "中医医院", "妇幼保健院", "儿童医院"};
    static final String[] DEPARTMENTS = {"心血管内科", "呼吸内科", "消化内科", "神经内科", "肾内科", "内分泌科",
            "普外科", "骨科", "神经外科", "泌尿外科", "妇科", "产科", "儿科", "眼科", "耳鼻喉科", "口腔科", "皮肤科",
            "中医科", "急诊科", "康复医学科"};
    static final List<Map<String, Object>> HOSPITALS = new ArrayList<>();
    static final List<Map<String, Object>> DEPARTMENT_LIST = new ArrayList<>();

    static {
        for (int c = 0; c < CITIES.length; c++) {
            for (String kind : KINDS) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", HOSPITALS.size() + 1);
                h.put("hospitalName", CITIES[c] + kind);
                h.put("cityId", c + 1);
                h.put("cityName", CITIES[c]);
                HOSPITALS.add(h);
            }
        }
        for (String name : DEPARTMENTS) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", DEPARTMENT_LIST.size() + 1);
            d.put("name", name);
            d.put("standardDepartmentName", name);
            DEPARTMENT_LIST.add(d);
        }
    }

    @Override
    public void register(ApiServer server) {
        server.on("GET", "/edocyun/edocyun-doctor/homeRealNameAuthentication/getHospitalListByName",
                req -> page(req, HOSPITALS, "hospitalName", req.query.getOrDefault("hospitalName", "")));
        server.on("GET", "/edocyun/edocyun-doctor/appDepartmentInfo/list",
                req -> page(req, DEPARTMENT_LIST, "name", req.query.getOrDefault("departmentName", "")));
    }

    /** The rows whose `key` contains `text`, page `pageNum` of `pageSize`: {records, total, current, size}. */
    static Map<String, Object> page(ApiServer.Req req, List<Map<String, Object>> rows, String key, String text) {
        int pageNum = Integer.parseInt(req.need("pageNum"));
        int pageSize = Integer.parseInt(req.need("pageSize"));
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiServer.Fail("400", "分页参数错误");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).contains(text)) {
                found.add(row);
            }
        }
        int from = Math.min(found.size(), (pageNum - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", found.subList(from, Math.min(found.size(), from + pageSize)));
        page.put("total", found.size());
        page.put("current", pageNum);
        page.put("size", pageSize);
        return page;
    }
}
