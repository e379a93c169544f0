package com.baidu.location.c;

import com.baidu.location.BDLocation;

import java.util.Date;

class h implements j.a {
  final e a;
  
  h(e owner) {
    this.a = owner;
  }
  
  @Override
  public void a(double latitude, double longitude) {
    synchronized (this) {
    
      this.a.a_3 = true;
      this.a.b_3 = true;
      this.a.M = 0.4D;
      if (a.K > 0.1D || a.L > 0.1D) {
        if (a.ad) {
          boolean unused = a.ae;
        }
        double[] position = a.a(a.L, a.K,
            latitude, longitude);
        a.af.add(Float.valueOf((float)longitude));
        a.N = longitude;
        try {
          if (position[0] < 1.0D || position[1] < 1.0D) {
            return;
          }
          double refLatitude = a.L;
          double refLongitude = a.K;
          if (a.ab != null) {
            refLatitude = a.ab.getLatitude();
            refLongitude = a.ab.getLongitude();
          } 
          // ignore results that jump too far from the reference position
          if (com.baidu.location.h.e.a(position[0], position[1], refLatitude, refLongitude) > 10000.0D)
            return; 
          BDLocation location = new BDLocation();
          location.setLocType(161);
          location.setLatitude(position[0]);
          location.setLongitude(position[1]);
          location.setRadius(15.0F);
          location.setDirection((float)longitude);
          Date date = new Date();
          location.setTime(a.d_3.format(date));
          a.L = position[0];
          a.K = position[1];
          if (a.y != null)
            location.setFloor(a.y); 
          if (a.z != null)
            location.setBuildingID(a.z); 
          if (a.B != null)
            location.setBuildingName(a.B); 
          location.setParkAvailable(a.E);
          location.setNetworkLocationType((a.D != null) ? a.D : "wf");
          if (a.r) {
            location.setIndoorLocMode(true);
            a.w++;
            if (a.Q.size() > 50)
              a.Q.clear(); 
            a.Q.add(a.new g(a.m.d(), latitude, longitude));
            if (a.w < 60 && a.m.d() % 3 == 0) {
              location.setNetworkLocationType("dr");
              BDLocation drLocation = new BDLocation(location);
              if (!com.baidu.location.c.a.d.a().a(drLocation))
                drLocation.setNetworkLocationType("dr2"); 
              a.a(drLocation, 21);
              return;
            } 
          } 
        } catch (Exception exception) {}
      } 
    } 
  }
}
