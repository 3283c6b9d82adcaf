/*
 * Applies the rewards of a completed payment. DoPayListener receives the pay id and, in one
 * switch, grants items, cars, levels or currency through static GamePayHelper calls and updates
 * the shared static state of RaceScene and GameConfig2. It persists the owned car list through
 * SaveManager and reports to Analytics, and also to QHStatDo when MainActivity.statsEnabled is
 * set. Grants run before saving, so the list written already holds any car just unlocked. Ids that
 * match no case, and 14, change nothing.
 */
package com.jallatro.mypay;

import com.core.GamePayHelper;
import com.game.data.CarSelector;
import com.core.store.ItemFactory;
import com.core.store.ShopCatalog;
import com.core.store.cars.CarDataManager;
import com.qihoo.stat.QHStatDo;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.race.GameConfig2;
import com.jallatro.race.RaceScene;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.prefs.Preferences;
import com.jallatro.storage.SaveManager;

public final class PayResultHandler implements PaySuccessListener {
   /**
    * Created lazily by getInstance; stays null until the first call.
    */
   public static PayResultHandler instance;

   /**
    * Creates the instance on the first call and returns that same object on every later call.
    */
   public static PayResultHandler getInstance() {
      if (instance == null) {
         instance = new PayResultHandler();
      }

      return instance;
   }

   @Override
   public final void DoPayListener(int pay_id, int paytype) {
      System.out.println("PayID\u56de\u8c03--------" + pay_id);
      switch(pay_id) {
         case 0:
            // Shop boost purchase, logged twice: once under the plain event name and once with
            // RaceScene.pendingText appended. Then 10 boosts are added and 200 diamonds taken,
            // matching the 200 reported to QHStatDo.
            Analytics.logEvent("3", Analytics.boostPayEvent, "200", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.boostPayEvent, 200, 0);
            }

            Analytics.logEvent("3", Analytics.boostPayEventPrefix + RaceScene.pendingText, "200", "0");
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(10);
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("加速", 10, 200);
            }
            break;
         case 1:
            // In-race boost purchase. After adding 10 boosts it copies the new count of item 2
            // from ItemFactory into RaceScene.boostCount, so the race shows the stock just bought,
            // then clears endRequested and selects item 1.
            Analytics.logEvent("3", Analytics.raceBoostPayEvent + RaceScene.pendingText, "200", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.raceBoostPayEvent, 200, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(10);
            RaceScene.boostCount = ItemFactory.getInstance().getCount(2);
            RaceScene.endRequested = false;
            RaceScene.setSelectedItem(1);
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("加速", 10, 200);
            }
            break;
         case 4:
         case 5:
         case 6:
         case 7:
         case 11:
         case 12:
         case 13:
            // These ids map to GameConfig2.applyPurchase by subtracting 3: 4 becomes 1, 7 becomes
            // 4, 11 becomes 8 and 13 becomes 10.
            GameConfig2.applyPurchase(pay_id - 3);
            break;
         case 8:
            // Unlocks the car currently selected in GameConfig2, looked up by index in
            // CarDataManager to get its id; ids 8, 9 and 10 run the same steps. carBought is set
            // and the owned list is saved only after the unlock, and updateCar runs last on the
            // saved state.
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(CarDataManager.getInstance().getCar(GameConfig2.selectedCar).getId());
            GameConfig2.carBought = true;
            SoundPlayer.play(SoundId.BUY_SUCCESS);
            Analytics.logEvent("4", "st_buycarsuccess_" + GameConfig2.selectedCar, "", "0");
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            break;
         case 9:
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(CarDataManager.getInstance().getCar(GameConfig2.selectedCar).getId());
            GameConfig2.carBought = true;
            SoundPlayer.play(SoundId.BUY_SUCCESS);
            Analytics.logEvent("4", "st_buycarsuccess_" + GameConfig2.selectedCar, "", "0");
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            break;
         case 10:
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(CarDataManager.getInstance().getCar(GameConfig2.selectedCar).getId());
            GameConfig2.carBought = true;
            SoundPlayer.play(SoundId.BUY_SUCCESS);
            Analytics.logEvent("4", "st_buycarsuccess_" + GameConfig2.selectedCar, "", "0");
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            break;
         case 14:
         // Id 14 shares the default branch, so it and any unknown id grant nothing and log
         // nothing.
         default:
            break;
         case 15:
            // Shop missile purchase: 10 missiles for 200 diamonds. The Analytics event carries no
            // amount, unlike the boost events.
            Analytics.logEvent("2", Analytics.missilePayEvent, "", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.missilePayEvent, 200, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(10);
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("导弹", 10, 200);
            }
            break;
         case 16:
            GamePayHelper.getInstance();
            // In-race missile purchase. The count of item 0 is copied into RaceScene.freeTryLeft
            // after the grant, then the race resumes with item 1 selected, as in id 1.
            GamePayHelper.addMissiles(10);
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.missilePayEvent, 200, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            RaceScene.freeTryLeft = ItemFactory.getInstance().getCount(0);
            RaceScene.endRequested = false;
            RaceScene.setSelectedItem(1);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("导弹", 10, 200);
            }
            break;
         case 17:
            // Shop weapon purchase, mirroring id 15 with weapons in place of missiles.
            Analytics.logEvent("2", Analytics.weaponPayEvent, "", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.weaponPayEvent, 200, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(10);
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("武装", 10, 200);
            }
            break;
         case 18:
            GamePayHelper.getInstance();
            // In-race weapon purchase. The count of item 1 refreshes RaceScene.pendingKills, the
            // same item index that id 30 uses for that field.
            GamePayHelper.addWeapons(10);
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.weaponPayEvent, 200, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(-200);
            RaceScene.pendingKills = ItemFactory.getInstance().getCount(1);
            RaceScene.endRequested = false;
            RaceScene.setSelectedItem(1);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("武装", 10, 200);
            }
            break;
         case 19:
            // Car 6 pack. Unlocks car 6 and makes it the selected car before saving, so updateCar
            // receives 6. It then adds 50000 coins, 150 parts, 15 each of boosts, weapons and
            // missiles, and 10 gift items, hides the luxury package and notifies RaceScene.
            Analytics.logEvent("3", Analytics.car6PackPayEvent, "1900", "0");
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(6);
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.car6PackPayEvent, 1900, 0);
            }

            GameConfig2.selectedCar = 6;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(50000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(15);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(15);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(15);
            GamePayHelper.getInstance();
            GamePayHelper.addGiftItems(10);
            RaceScene.showLuxuryPackage = false;
            RaceScene.onGiftPackBought();
            break;
         case 20:
            // Car 7 pack with the same contents as id 19. RaceScene.unlockPending only decides
            // which event name is reported to Analytics and QHStatDo.
            RaceScene.menuOpen = false;
            if (RaceScene.unlockPending) {
               Analytics.logEvent("3", Analytics.car7PackAltPayEvent, "2900", "0");
               if (MainActivity.statsEnabled) {
                  QHStatDo.pay(0, Analytics.car7PackAltPayEvent, 2900, 0);
               }
            } else {
               Analytics.logEvent("3", Analytics.car7PackPayEvent, "2900", "0");
               if (MainActivity.statsEnabled) {
                  QHStatDo.pay(0, Analytics.car7PackPayEvent, 2900, 0);
               }
            }

            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(7);
            GameConfig2.selectedCar = 7;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(50000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(15);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(15);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(15);
            GamePayHelper.getInstance();
            GamePayHelper.addGiftItems(10);
            RaceScene.showLuxuryPackage = false;
            RaceScene.onGiftPackBought();
            break;
         case 21:
            Analytics.logEvent("3", Analytics.car10PackPayEvent, "2900", "0");
            RaceScene.menuOpen = false;
            GamePayHelper.getInstance();
            // Car 10 pack. Unlike ids 19 and 20 it also takes 7600 diamonds, the same figure
            // passed to QHStatDo.buy below.
            GamePayHelper.addDiamonds(-7600);
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(10);
            GameConfig2.selectedCar = 10;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(50000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(15);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(15);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(15);
            GamePayHelper.getInstance();
            GamePayHelper.addGiftItems(10);
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("29元B礼包", 1, 7600);
            }

            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.car10PackPayEvent, 2900, 0);
            }

            RaceScene.showLuxuryPackage = false;
            RaceScene.onGiftPackBought();
            break;
         case 22:
            // Item bundle: 5 each of boosts, weapons and missiles, with no diamond cost and no
            // RaceScene count refresh.
            Analytics.logEvent("3", Analytics.itemBundlePayEvent, "200", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.itemBundlePayEvent, 200, 0);
            }

            RaceScene.menuOpen = false;
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(5);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(5);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(5);
            break;
         case 23:
            Analytics.logEvent("3", Analytics.quickPayEvent, "200", "0");
            // The grant itself runs inside GameConfig2.onQuickPurchase; this case only adds the
            // reporting around it.
            GameConfig2.onQuickPurchase();
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.quickPayEvent, 200, 0);
            }
            break;
         case 24:
            // Evolves the selected car after resetting evolveStartTime to 0. Id 25 evolves the car
            // one index lower and leaves evolveStartTime alone: with selectedCar 7 it evolves car
            // 6.
            GameConfig2.evolveStartTime = 0L;
            GamePayHelper.getInstance();
            GamePayHelper.evolveCar(GameConfig2.selectedCar);
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, "PAY_RAPID_CAR6_JINHUA", 600, 0);
            }
            break;
         case 25:
            GamePayHelper.getInstance();
            GamePayHelper.evolveCar(GameConfig2.selectedCar - 1);
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, "PAY_RAPID_CAR6_JINHUA", 600, 0);
            }
            break;
         case 26:
            RaceScene.menuOpen = false;
            // Discounted car 7: unlocks and selects car 7 with no item bundle, and calls
            // onCarPackBought rather than onGiftPackBought.
            Analytics.logEvent("3", Analytics.car7DiscountPayEvent, "1900", "0");
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.car7DiscountPayEvent, 1900, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(7);
            GameConfig2.selectedCar = 7;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            RaceScene.showLuxuryPackage = false;
            RaceScene.onCarPackBought();
            break;
         case 27:
            // Car 7 bundle. Besides the items also granted by id 19, grantCarBundle runs after
            // updateCar and receives the selected car, here 7.
            Analytics.logEvent("3", Analytics.car7BundlePayEvent, "2900", "0");
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(7);
            GameConfig2.selectedCar = 7;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GameConfig2.grantCarBundle(GameConfig2.selectedCar);
            if (MainActivity.statsEnabled) {
               QHStatDo.pay(0, Analytics.car7BundlePayEvent, 2900, 0);
            }

            GamePayHelper.getInstance();
            GamePayHelper.addCoins(50000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(15);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(15);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(15);
            GamePayHelper.getInstance();
            GamePayHelper.addGiftItems(10);
            break;
         case 28:
            // Car 10 bundle, the same steps as id 27 but for car 10, reported only to Analytics.
            Analytics.logEvent("3", Analytics.car10BundlePayEvent, "2900", "0");
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(10);
            GameConfig2.selectedCar = 10;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GameConfig2.grantCarBundle(GameConfig2.selectedCar);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(50000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(15);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(15);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(15);
            GamePayHelper.getInstance();
            GamePayHelper.addGiftItems(10);
            break;
         case 29:
            GamePayHelper.getInstance();
            // Takes 1000 diamonds and unlocks the levels, then calls GameConfig2.refreshLevels
            // only after that unlock.
            GamePayHelper.addDiamonds(-1000);
            GamePayHelper.getInstance();
            GamePayHelper.unlockLevels();
            GameConfig2.refreshLevels();
            if (MainActivity.statsEnabled) {
               QHStatDo.buy("解锁关卡", 1, 1000);
            }
            break;
         case 30:
            GamePayHelper.getInstance();
            // In-race item pack: 500 diamonds for 10 each of boosts, weapons and missiles. All
            // three RaceScene counters are then reloaded from ItemFactory items 0, 1 and 2, and
            // the game menu is closed.
            GamePayHelper.addDiamonds(-500);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(10);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(10);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(10);
            RaceScene.freeTryLeft = ItemFactory.getInstance().getCount(0);
            RaceScene.pendingKills = ItemFactory.getInstance().getCount(1);
            RaceScene.boostCount = ItemFactory.getInstance().getCount(2);
            RaceScene.gameMenu = false;
            RaceScene.setSelectedItem(1);
            Analytics.logEvent("3", Analytics.raceItemPackPayEvent, "2900", "0");
            break;
         case 31:
            GamePayHelper.getInstance();
            // Adds 150 parts and 150000 coins and closes the game menu; no car or diamonds change.
            GamePayHelper.addParts(150);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(150000);
            RaceScene.gameMenu = false;
            Analytics.logEvent("3", Analytics.partsCoinsPayEvent, "1900", "0");
            break;
         case 32:
            int good;
            // grant car 9, or car 10 when car 9 is already owned
            if (ShopCatalog.getInstance().getOwnedCar(9) == null) {
               GamePayHelper.getInstance();
               good = GamePayHelper.unlockCar(9);
               GameConfig2.rewardCar = 9;
            } else {
               GamePayHelper.getInstance();
               good = GamePayHelper.unlockCar(10);
               GameConfig2.rewardCar = 10;
            }

            // The owned list is saved whatever unlockCar returns. Only a status of 1 shows dialog
            // 25 on screen 18 and sets the isMasterSteer preference. Once car 9 is owned, car 10
            // is tried even if it is owned as well, and rewardCar records which car was tried.
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            if (good == 1) {
               GameConfig2.dialogType = 25;
               GameConfig2.showScreen(18);
               Preferences.putBoolean("isMasterSteer", true);
            }
            break;
         case 33:
            GamePayHelper.getInstance();
            GamePayHelper.grantSpecialOffer();
            break;
         case 34:
            GamePayHelper.getInstance();
            // Fixed part of the pack: 200000 coins, 100 parts, 1000 diamonds (a positive amount
            // here), 10 boosts and 10 missiles.
            GamePayHelper.addCoins(200000);
            GamePayHelper.getInstance();
            GamePayHelper.addParts(100);
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(1000);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(10);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(10);
            // the first car of 2..5 not owned yet is granted; otherwise a random prize
            if (ShopCatalog.getInstance().getOwnedCar(2) == null) {
               GamePayHelper.getInstance();
               if (GamePayHelper.unlockCar(2) == 1) {
                  // Each car branch saves only when unlockCar returns 1, and no dialog is shown
                  // for a car reward.
                  SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
               }
            } else if (ShopCatalog.getInstance().getOwnedCar(3) == null) {
               GamePayHelper.getInstance();
               if (GamePayHelper.unlockCar(3) == 1) {
                  SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
               }
            } else if (ShopCatalog.getInstance().getOwnedCar(4) == null) {
               GamePayHelper.getInstance();
               if (GamePayHelper.unlockCar(4) == 1) {
                  SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
               }
            } else if (ShopCatalog.getInstance().getOwnedCar(5) == null) {
               GamePayHelper.getInstance();
               if (GamePayHelper.unlockCar(5) == 1) {
                  SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
               }
            } else {
               // Math.random gives a value in [0, 1), split into five bands of 0.2. For example,
               // 0.5 falls in the third band, so prizeType becomes 3 and 50 parts are added. The
               // lower bounds in the later tests already hold once the earlier tests have failed.
               float num = (float)Math.random();
               if (num < 0.2F) {
                  GameConfig2.prizeType = 1;
                  GamePayHelper.getInstance();
                  GamePayHelper.addDiamonds(500);
                  GameConfig2.prizeText = "恭喜您：获得500钻石！";
               } else if (num >= 0.2F && num < 0.4F) {
                  GameConfig2.prizeType = 2;
                  GamePayHelper.getInstance();
                  GamePayHelper.addCoins(500000);
                  GameConfig2.prizeText = "恭喜您：获得50万金币！";
               } else if (num >= 0.4F && num < 0.6F) {
                  GameConfig2.prizeType = 3;
                  GamePayHelper.getInstance();
                  GamePayHelper.addParts(50);
                  GameConfig2.prizeText = "恭喜您：获得50个零件！";
               } else if (num >= 0.6F && num < 0.8F) {
                  GameConfig2.prizeType = 4;
                  GamePayHelper.getInstance();
                  GamePayHelper.addBoosts(15);
                  GameConfig2.prizeText = "恭喜您：获得冲刺X15！";
               } else {
                  GameConfig2.prizeType = 5;
                  GamePayHelper.getInstance();
                  GamePayHelper.addMissiles(15);
                  GameConfig2.prizeText = "恭喜您：获得火箭弹X15！";
               }

               // Dialog 30 on screen 18 shows prizeText. It is reached only through the random
               // prize, after prizeType and prizeText are set.
               GameConfig2.dialogType = 30;
               GameConfig2.showScreen(18);
            }
            break;
         case 37:
            // Car 5 bundle. Unlocks and selects car 5 and runs grantCarBundle, then adds 100000
            // coins and 10 each of boosts, missiles and weapons, with no parts or gift items.
            Analytics.logEvent("3", Analytics.car5BundlePayEvent, "1500", "0");
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(5);
            GameConfig2.selectedCar = 5;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GameConfig2.grantCarBundle(GameConfig2.selectedCar);
            GamePayHelper.getInstance();
            GamePayHelper.addCoins(100000);
            GamePayHelper.getInstance();
            GamePayHelper.addBoosts(10);
            GamePayHelper.getInstance();
            GamePayHelper.addMissiles(10);
            GamePayHelper.getInstance();
            GamePayHelper.addWeapons(10);
            break;
         case 38:
            GamePayHelper.getInstance();
            // Car 8 purchase: takes 3900 diamonds, the figure logged, then unlocks and selects car
            // 8 with its bundle and clears offerPending.
            GamePayHelper.addDiamonds(-3900);
            Analytics.logEvent("3", Analytics.car8PayEvent, "3900", "0");
            GamePayHelper.getInstance();
            GamePayHelper.unlockCar(8);
            GameConfig2.selectedCar = 8;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
            GameConfig2.updateCar(GameConfig2.selectedCar);
            GameConfig2.grantCarBundle(GameConfig2.selectedCar);
            GameConfig2.offerPending = false;
            break;
         case 35:
         case 36:
            GamePayHelper.getInstance();
            // Ids 35 and 36 claim the prize, pass RaceScene.prizeList to CarSelector, switch
            // RaceScene.pageIndex to 6 and save the owned cars. As the last case it needs no
            // break.
            GamePayHelper.claimPrize();
            CarSelector.getInstance();
            CarSelector.setPrizes(RaceScene.prizeList);
            RaceScene.pageIndex = 6;
            SaveManager.getInstance().save(ShopCatalog.getInstance().getOwnedCars());
      }

   }
}
