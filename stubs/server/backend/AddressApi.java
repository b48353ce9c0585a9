// Part of the backend replacement: delivery addresses (member/address/*), one list per member.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each member's delivery addresses in memory, keyed by member id, and serves list, add,
 * update and delete for the member whose token came with the request. Making an address the
 * default clears the flag on that member's other addresses.
 */
public class AddressApi extends Api {

    public static class Address {
        public long id;
        public String name, phoneNumber, province, city, region, detailAddress;
        public int defaultStatus;   // 1 = default
    }

    private final Map<Long, List<Address>> addresses = new HashMap<>();   // member id -> addresses

    public AddressApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/member/address/list", c -> list(c.member()));
        r.put("/member/address/add", c -> {
            Member m = c.member();
            Address a = new Address();
            a.id = b.nextId();
            fill(m, a, c);
            list(m).add(a);
            return null;
        });
        r.put("/member/address/update/*", c -> {
            Member m = c.member();
            Address a = address(m, id(c));
            if (a == null) {
                throw new ApiError(404, "收货地址不存在");
            }
            fill(m, a, c);
            return null;
        });
        r.put("/member/address/delete/*", c -> {
            Member m = c.member();
            Address a = address(m, id(c));
            if (a == null) {
                throw new ApiError(404, "收货地址不存在");
            }
            list(m).remove(a);
            return null;
        });
    }

    // the member's address with this id (memberReceiveAddressId), or null
    public Address address(Member m, long id) {
        for (Address a : list(m)) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private List<Address> list(Member m) {
        return addresses.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    // the request fields; a new default clears the flag on the member's other addresses
    private void fill(Member m, Address a, Call c) throws ApiError {
        a.name = c.need("name");
        a.phoneNumber = c.need("phoneNumber");
        a.province = c.need("province");
        a.city = c.need("city");
        a.region = c.need("region");
        a.detailAddress = c.need("detailAddress");
        a.defaultStatus = "1".equals(c.get("defaultStatus")) ? 1 : 0;
        if (a.defaultStatus == 1) {
            for (Address o : list(m)) {
                if (o != a) {
                    o.defaultStatus = 0;
                }
            }
        }
    }

    // the id from the path (member/address/update/{id}), else the id parameter
    private static long id(Call c) throws ApiError {
        String last = c.path.substring(c.path.lastIndexOf('/') + 1);
        return HomeApi.parseId(last.matches("\\d+") ? last : c.need("id"));
    }
}
