/*
 * Turns each step callback (step length and heading) into a position update on the owner instance,
 * all under this object's lock. It runs only once the owner holds a starting coordinate. The new
 * point comes from owner.a and is dropped if either value is below 1.0 or it lies more than 10000
 * from the reference point. Accepted points overwrite L and K and fill a BDLocation with the
 * owner's floor, building and network-type data. In indoor mode, for the first 60 steps whose
 * owner.m.d() value is a multiple of 3, a copy tagged "dr" or "dr2" goes to owner.a with code 21.
 * Any exception is swallowed.
 */
package com.baidu.location.c;

import com.baidu.location.BDLocation;

import java.util.Date;

class h implements j.a {
  final e owner;
  
  h(e owner) {
    this.owner = owner;
  }
  
  @Override
  public void a(double stepLength, double heading) {
    synchronized (this) {
    
      owner.a_3 = true;
      owner.b_3 = true;
      owner.M = 0.4D;
      // Either stored coordinate above 0.1 is enough to proceed; with both at 0 the call only sets
      // the flags and M above.
      if (owner.K > 0.1D || owner.L > 0.1D) {
        double[] position = owner.a(owner.L, owner.K,
            stepLength, heading);
        owner.af.add(Float.valueOf((float)heading));
        owner.N = heading;
        try {
          // A rejected point returns before L and K change, so the next step still starts from the
          // last accepted position.
          if (position[0] < 1.0D || position[1] < 1.0D) {
            return;
          }
          double refLatitude = owner.L;
          double refLongitude = owner.K;
          if (owner.ab != null) {
            refLatitude = owner.ab.getLatitude();
            refLongitude = owner.ab.getLongitude();
          } 
          // ignore results that jump too far from the reference position
          if (com.baidu.location.h.e.a(position[0], position[1], refLatitude, refLongitude) > 10000.0D)
            return; 
          BDLocation location = new BDLocation();
          location.setLocType(161);
          location.setLatitude(position[0]);
          location.setLongitude(position[1]);
          location.setRadius(15.0F);
          location.setDirection((float)heading);
          Date date = new Date();
          location.setTime(owner.d_3.format(date));
          owner.L = position[0];
          owner.K = position[1];
          if (owner.y != null)
            location.setFloor(owner.y); 
          if (owner.z != null)
            location.setBuildingID(owner.z); 
          if (owner.B != null)
            location.setBuildingName(owner.B); 
          location.setParkAvailable(owner.E);
          location.setNetworkLocationType((owner.D != null) ? owner.D : "wf");
          if (owner.r) {
            location.setIndoorLocMode(true);
            owner.w++;
            // The list is cleared once it holds 51 entries and then gets this step, so it never
            // grows past 51.
            if (owner.Q.size() > 50)
              owner.Q.clear(); 
            owner.Q.add(owner.new g(owner.m.d(), stepLength, heading));
            // w counts indoor steps, so a step with w at 59 and d() at 12 is sent, and from w at
            // 60 nothing more is sent.
            if (owner.w < 60 && owner.m.d() % 3 == 0) {
              location.setNetworkLocationType("dr");
              BDLocation drLocation = new BDLocation(location);
              if (!com.baidu.location.c.a.d.a().a(drLocation))
                drLocation.setNetworkLocationType("dr2"); 
              owner.a(drLocation, 21);
              return;
            } 
          } 
        } catch (Exception exception) {}
      } 
    } 
  }
}
