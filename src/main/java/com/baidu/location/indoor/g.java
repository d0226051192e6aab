/*
 * Turns each dead-reckoning update (x, y, direction, time) into an indoor BDLocation, but only
 * while the outer object's n_2 flag is set. The update is mapped with the floor w into a result
 * array. A copy tagged "dr2" goes to U when U reports c() true, and otherwise to the outer a(...,
 * 21). The "dr"-tagged original goes to a static check, and a false result from that check calls
 * the outer d().
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

// 处理DR数据回调监听
class g implements l.a {
    // 外部类实例引用
    final e a_4;

    g(e outer) {
        this.a_4 = outer;
    }

    @Override
    public synchronized void a(double x, double y, double direction, long time) {
        if (!this.a_4.n_2) {
            return;
        }
        this.a_4.J = 0.4D;
        this.a_4.ad.a(x, y, direction, time);
        double[] locationResult = com.baidu.location.indoor.mapversion.a.a.a(this.a_4.w, x, y, direction);

        // Only a result whose first element is exactly 0.0 is used, with index 2 read as latitude
        // and index 1 as longitude; any other outcome drops the update without output.
        if (locationResult != null && locationResult[0] != -1.0D && locationResult[0] == 0.0D) {
            this.a_4.I = locationResult[2];
            this.a_4.H = locationResult[1];
            // Once M holds more than 50 entries it is emptied before the add, so it never grows
            // past 51.
            if (this.a_4.M.size() > 50) {
                this.a_4.M.clear();
            }

            this.a_4.M.add(this.a_4.new h(this.a_4.j.d(), x, direction, y));
            this.a_4.u_2++;
            // Indices 5, 6 and 8 are read below, so the result needs at least nine elements; any
            // exception, including a short array, ends the call without output.
            try {
                BDLocation location = new BDLocation();
                location.setLocType(161);
                // 纬度
                location.setLatitude(locationResult[2]);
                // 经度
                location.setLongitude(locationResult[1]);
                // 航向角
                location.setDirection((float) direction);
                Date date = new Date();
                location.setTime(this.a_4.b_3.format(date));
                location.setFloor(this.a_4.w);
                location.setBuildingID(this.a_4.x);
                location.setBuildingName(this.a_4.z);
                location.setParkAvailable(this.a_4.C);
                location.setIndoorLocMode(true);
                if (this.a_4.T) {
                    location.setRadius(8.0F);
                } else {
                    location.setRadius(15.0F);
                }

                location.setFusionLocInfo("res", locationResult);
                location.setRadius((float) locationResult[5]);
                location.setDirection((float) locationResult[6]);
                location.setSpeed((float) locationResult[8]);
                location.setNetworkLocationType("dr");
                BDLocation drLocation = new BDLocation(location);
                drLocation.setNetworkLocationType("dr2");
                if (this.a_4.U != null && this.a_4.U.c()) {
                    this.a_4.U.a(drLocation);
                } else {
                    this.a_4.a(drLocation, 21);
                }

                if (!e.e_2.access$10200(this.a_4.ad, location, locationResult[5], "dr")) {
                    this.a_4.d();
                }

                return;
            } catch (Exception ignored) {
                return;
            }
        }
    }
}
